/*
 * Immutable value that FormsProtocol writes and reads for the reply to a form, tied to the request
 * by id, owner and type. buttonIndex, inputText, selections and values hold the answer. The
 * round-trip test shows a null owner read back as the nil UUID and a null selection as an empty
 * string, so readers see those instead of null.
 */
package com.telnemex.aura.forms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A player's answer to a form: whether it was accepted, the button pressed and what was typed or chosen.
 */
public final class FormReply {
    private final String id;
    private final UUID owner;
    private final String ownerName;
    private final FormType type;
    private final boolean accepted;
    private final int buttonIndex;
    private final String inputText;
    private final List<String> selections;
    private final List<String> values;

    public FormReply(String id, UUID owner, String ownerName, FormType type, boolean accepted, int buttonIndex,
                     String inputText, List<String> selections, List<String> values) {
        this.id = id;
        this.owner = owner;
        this.ownerName = ownerName;
        this.type = type;
        this.accepted = accepted;
        this.buttonIndex = buttonIndex;
        this.inputText = inputText;
        // Both lists are copied into unmodifiable views, so later changes to the caller's lists do
        // not show here; null entries are kept, and a null list throws NullPointerException.
        this.selections = Collections.unmodifiableList(new ArrayList<>(selections));
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public String getId() {
        return this.id;
    }

    public UUID getOwner() {
        return this.owner;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public FormType getType() {
        return this.type;
    }

    public boolean isAccepted() {
        return this.accepted;
    }

    public int getButtonIndex() {
        return this.buttonIndex;
    }

    public String getInputText() {
        return this.inputText;
    }

    public List<String> getSelections() {
        return this.selections;
    }

    public List<String> getValues() {
        return this.values;
    }
}
