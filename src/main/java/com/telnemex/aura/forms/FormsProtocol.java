/*
 * Serializes form requests and replies to a DataOutput and reads them back, one value at a time in
 * a fixed order. Each write method emits a type tag and VERSION before the payload. Each read
 * method begins at the version int, so the caller must read the tag with readUTF first and
 * dispatch on it. Lists are written as an int count followed by their entries, and readCount
 * rejects negative counts. Enums travel as their constant names and are rebuilt with fromName.
 */
package com.telnemex.aura.forms;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FormsProtocol {
    public static final int VERSION = 1;
    public static final String OPEN_TYPE = "OPEN";
    public static final String REPLY_TYPE = "REPLY";
    public static final String PING_TYPE = "PING";
    public static final String PONG_TYPE = "PONG";

    private FormsProtocol() {
    }

    /**
     * The read order in readOpen must match this write order exactly, so adding or reordering a
     * value here needs the same change there.
     */
    public static void writeOpen(DataOutput out, FormRequest request) throws IOException {
        out.writeUTF(OPEN_TYPE);
        // The readers reject any other version.
        out.writeInt(VERSION);
        out.writeUTF(request.getId());
        // A null owner goes through uuidToString, so UUID.fromString in readOpen gets a parseable
        // string.
        out.writeUTF(uuidToString(request.getOwner()));
        out.writeUTF(request.getOwnerName());
        out.writeUTF(request.getType().name());
        out.writeUTF(request.title());
        out.writeUTF(request.getSubtitle());
        out.writeUTF(request.getBody());
        out.writeUTF(request.getFooter());
        out.writeUTF(request.getResourceType().name());
        out.writeUTF(request.getResource());
        // Each option is four strings: id, label, resource type name and resource.
        out.writeInt(request.getOptions().size());

        for (FormOption option : request.getOptions()) {
            out.writeUTF(option.id());
            out.writeUTF(option.label());
            out.writeUTF(option.getResourceType().name());
            out.writeUTF(option.getResource());
        }

        // Each field is five strings, four doubles, an int max length, a boolean, and its own
        // counted option list.
        out.writeInt(request.fields().size());

        for (FormField field : request.fields()) {
            out.writeUTF(field.id());
            out.writeUTF(field.getControlType().name());
            out.writeUTF(field.label());
            out.writeUTF(field.text());
            out.writeUTF(field.getHint());
            out.writeDouble(field.min());
            out.writeDouble(field.max());
            out.writeDouble(field.getStep());
            out.writeDouble(field.value());
            out.writeInt(field.getMaxLength());
            out.writeBoolean(field.required());
            out.writeInt(field.getOptions().size());

            for (String value : field.getOptions()) {
                // Null entries become empty strings, so the reader returns "" where null was
                // written.
                out.writeUTF(value == null ? "" : value);
            }
        }
    }

    /**
     * Expects the stream to be positioned just after the OPEN tag. An unknown enum name makes
     * fromName throw IllegalArgumentException, and so does a malformed owner string in
     * UUID.fromString; neither is reported as an IOException.
     */
    public static FormRequest readOpen(DataInput in) throws IOException {
        int version = in.readInt();
        if (version != VERSION) {
            throw new IOException("protocol");
        }

        String id = in.readUTF();
        UUID owner = UUID.fromString(in.readUTF());
        String ownerName = in.readUTF();
        FormType type = FormType.fromName(in.readUTF());
        String title = in.readUTF();
        String subtitle = in.readUTF();
        String body = in.readUTF();
        String footer = in.readUTF();
        ResourceType resourceType = ResourceType.fromName(in.readUTF());
        String resource = in.readUTF();
        // Counts come from readCount, so a negative value fails with IOException before its list
        // is filled.
        int optionCount = readCount(in);
        List<FormOption> options = new ArrayList<>();

        for (int i = 0; i < optionCount; i++) {
            String optionId = in.readUTF();
            String label = in.readUTF();
            ResourceType optionType = ResourceType.fromName(in.readUTF());
            String optionResource = in.readUTF();
            options.add(new FormOption(optionId, label, optionType, optionResource));
        }

        int fieldCount = readCount(in);
        List<FormField> fields = new ArrayList<>();

        for (int i = 0; i < fieldCount; i++) {
            String fieldId = in.readUTF();
            ControlType controlType = ControlType.fromName(in.readUTF());
            String label = in.readUTF();
            String text = in.readUTF();
            String hint = in.readUTF();
            double min = in.readDouble();
            double max = in.readDouble();
            double step = in.readDouble();
            double value = in.readDouble();
            int maxLength = in.readInt();
            boolean required = in.readBoolean();
            int optionsCount = readCount(in);
            List<String> fieldOptions = new ArrayList<>();

            for (int j = 0; j < optionsCount; j++) {
                fieldOptions.add(in.readUTF());
            }

            fields.add(new FormField(fieldId, controlType, label, text, hint, fieldOptions, min, max, step, value, maxLength, required));
        }

        return new FormRequest(id, owner, ownerName, type, title, subtitle, body, footer, resourceType, resource, options, fields);
    }

    /**
     * Mirrors the read order of readReply. Like writeOpen, it writes the REPLY tag first, and
     * readReply does not read that tag.
     */
    public static void writeReply(DataOutput out, FormReply reply) throws IOException {
        out.writeUTF(REPLY_TYPE);
        out.writeInt(VERSION);
        out.writeUTF(reply.getId());
        out.writeUTF(uuidToString(reply.getOwner()));
        out.writeUTF(reply.getOwnerName());
        out.writeUTF(reply.getType().name());
        out.writeBoolean(reply.isAccepted());
        // The button index is written as given; no range check is made here or when reading.
        out.writeInt(reply.getButtonIndex());
        out.writeUTF(reply.getInputText());
        out.writeInt(reply.getSelections().size());

        for (String selection : reply.getSelections()) {
            out.writeUTF(selection == null ? "" : selection);
        }

        out.writeInt(reply.getValues().size());

        for (String value : reply.getValues()) {
            out.writeUTF(value == null ? "" : value);
        }
    }

    /**
     * Starts after the REPLY tag, and the same enum and UUID parsing exceptions as in readOpen
     * apply.
     */
    public static FormReply readReply(DataInput in) throws IOException {
        int version = in.readInt();
        if (version != VERSION) {
            throw new IOException("protocol");
        }

        String id = in.readUTF();
        UUID owner = UUID.fromString(in.readUTF());
        String ownerName = in.readUTF();
        FormType type = FormType.fromName(in.readUTF());
        boolean accepted = in.readBoolean();
        int buttonIndex = in.readInt();
        String inputText = in.readUTF();
        int selectionCount = readCount(in);
        List<String> selections = new ArrayList<>();

        for (int i = 0; i < selectionCount; i++) {
            selections.add(in.readUTF());
        }

        int valueCount = readCount(in);
        List<String> values = new ArrayList<>();

        for (int i = 0; i < valueCount; i++) {
            values.add(in.readUTF());
        }

        return new FormReply(id, owner, ownerName, type, accepted, buttonIndex, inputText, selections, values);
    }

    /**
     * Maps null to the UUID built from two zero longs, so writeUTF always gets a non-null,
     * parseable UUID string.
     */
    public static String uuidToString(UUID uuid) {
        return uuid == null ? new UUID(0L, 0L).toString() : uuid.toString();
    }

    /**
     * Zero is allowed and yields an empty list; only negative counts are rejected.
     */
    private static int readCount(DataInput in) throws IOException {
        int count = in.readInt();
        if (count < 0) {
            throw new IOException("protocol");
        }

        return count;
    }
}
