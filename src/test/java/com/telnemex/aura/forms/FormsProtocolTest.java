/*
 * Round-trip tests for FormsProtocol. Each test writes through out into the shared bytes buffer,
 * and in() opens a reader on a snapshot of what was written. writeOpen and writeReply begin with a
 * type string that the test reads itself before calling readOpen or readReply, so those methods
 * parse only the body that follows. The last test hand-writes bodies to check what each reader
 * refuses.
 */
package com.telnemex.aura.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class FormsProtocolTest {
    /**
     * JUnit creates a new instance for each test method by default, so every test starts with an
     * empty buffer.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    /**
     * Takes a copy of the bytes at call time; writes made afterwards are not seen by the returned
     * stream.
     */
    private DataInputStream in() {
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    void anOpenFormComesBackWithEveryValue() throws IOException {
        UUID owner = UUID.randomUUID();
        // The dropdown's null option and fractional step check that null strings and non-integer
        // numbers survive the trip; the null option is read back as an empty string.
        FormRequest sent = new FormRequest("kingdom", owner, "Alex", FormType.CUSTOM, "Reino", "Sub", "Corpo", "Rodape",
                ResourceType.URL, "https://example.org/icon.png",
                List.of(new FormOption("join", "Entrar", ResourceType.PATH, "textures/join"),
                        new FormOption("leave", "Sair", ResourceType.NONE, "")),
                List.of(new FormField("name", ControlType.INPUT, "Nome", "Alex", "seu nome", List.of(), 0, 0, 0, 0, 16, true),
                        new FormField("rank", ControlType.DROPDOWN, "Cargo", "", "", Arrays.asList("rei", null), 1, 5, 0.5, 2, 0, false)));
        FormsProtocol.writeOpen(out, sent);

        DataInputStream in = in();
        // The message starts with OPEN_TYPE, which readOpen expects to be consumed already.
        assertEquals(FormsProtocol.OPEN_TYPE, in.readUTF());
        FormRequest read = FormsProtocol.readOpen(in);
        assertEquals(List.of("kingdom", owner, "Alex", FormType.CUSTOM, "Reino", "Sub", "Corpo", "Rodape", ResourceType.URL,
                        "https://example.org/icon.png"),
                List.of(read.getId(), read.getOwner(), read.getOwnerName(), read.getType(), read.title(), read.getSubtitle(),
                        read.getBody(), read.getFooter(), read.getResourceType(), read.getResource()));
        assertEquals(List.of("leave", "Sair", ResourceType.NONE, ""), List.of(read.getOptions().get(1).id(),
                read.getOptions().get(1).label(), read.getOptions().get(1).getResourceType(), read.getOptions().get(1).getResource()));
        assertEquals("textures/join", read.getOptions().get(0).getResource());
        FormField input = read.fields().get(0);
        assertEquals(List.of("name", ControlType.INPUT, "Nome", "Alex", "seu nome", 16, true), List.of(input.id(),
                input.getControlType(), input.label(), input.text(), input.getHint(), input.getMaxLength(), input.required()));
        FormField dropdown = read.fields().get(1);
        assertEquals(List.of(1.0, 5.0, 0.5, 2.0), List.of(dropdown.min(), dropdown.max(), dropdown.getStep(), dropdown.value()));
        assertEquals(List.of("rei", ""), dropdown.getOptions());
    }

    @Test
    void aReplyComesBackWithEveryValueAndANullOwnerAsTheNilUuid() throws IOException {
        // A null owner and a null selection are written; the reply reads back the nil UUID and an
        // empty string in their place.
        FormsProtocol.writeReply(out, new FormReply("kingdom", null, "Alex", FormType.SIMPLE, true, 2, "texto",
                Arrays.asList("a", null), List.of("1", "2")));

        DataInputStream in = in();
        assertEquals(FormsProtocol.REPLY_TYPE, in.readUTF());
        FormReply read = FormsProtocol.readReply(in);
        assertEquals(List.of("kingdom", new UUID(0L, 0L), "Alex", FormType.SIMPLE, true, 2, "texto", List.of("a", ""), List.of("1", "2")),
                List.of(read.getId(), read.getOwner(), read.getOwnerName(), read.getType(), read.isAccepted(),
                        read.getButtonIndex(), read.getInputText(), read.getSelections(), read.getValues()));
    }

    @Test
    void aWrongVersionANegativeCountAndAnUnknownTypeAreRefused() throws IOException {
        // An int 2 in the version slot must make readOpen fail with IOException.
        out.writeInt(2);
        assertThrows(IOException.class, () -> FormsProtocol.readOpen(in()));

        bytes.reset();
        // The body is written in readReply's order: version, id, owner UUID as text, owner name,
        // type name, accepted flag, button index and input text, then a selection count of -1.
        out.writeInt(FormsProtocol.VERSION);
        for (String value : List.of("id", new UUID(1L, 2L).toString(), "Alex", "MODAL")) {
            out.writeUTF(value);
        }
        out.writeBoolean(false);
        out.writeInt(0);
        out.writeUTF("");
        out.writeInt(-1);
        assertThrows(IOException.class, () -> FormsProtocol.readReply(in()));

        bytes.reset();
        out.writeInt(FormsProtocol.VERSION);
        // POPUP must be rejected as a type name with IllegalArgumentException, which arrives
        // before the unwritten rest of the body could cause an IOException.
        for (String value : List.of("id", new UUID(1L, 2L).toString(), "Alex", "POPUP")) {
            out.writeUTF(value);
        }
        assertThrows(IllegalArgumentException.class, () -> FormsProtocol.readReply(in()));
    }
}
