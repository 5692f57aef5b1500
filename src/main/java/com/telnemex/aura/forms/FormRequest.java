/*
 * Immutable value describing a form to open for one player: who it is for, its FormType, four
 * texts, an image given by ResourceType and resource, the buttons as FormOption values and the
 * controls as FormField values. FormsProtocol.writeOpen serialises it after a type string, and
 * readOpen rebuilds it from the body. The test checks that every value, including a nested option
 * and field, comes back equal.
 */
package com.telnemex.aura.forms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A form to open for a player: its texts, image, buttons and controls.
 */
public final class FormRequest {
    private final String id;
    private final UUID owner;
    private final String ownerName;
    private final FormType type;
    private final String title;
    private final String subtitle;
    private final String body;
    private final String footer;
    private final ResourceType resourceType;
    private final String resource;
    private final List<FormOption> options;
    private final List<FormField> fields;

    public FormRequest(String id, UUID owner, String ownerName, FormType type, String title, String subtitle,
                       String body, String footer, ResourceType resourceType, String resource,
                       List<FormOption> options, List<FormField> fields) {
        this.id = id;
        this.owner = owner;
        this.ownerName = ownerName;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.footer = footer;
        this.resourceType = resourceType;
        this.resource = resource;
        // Both lists are copied and wrapped as unmodifiable views, so the caller may reuse its
        // lists; a null list throws NullPointerException, while null elements are kept.
        this.options = Collections.unmodifiableList(new ArrayList<>(options));
        this.fields = Collections.unmodifiableList(new ArrayList<>(fields));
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

    public String title() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getBody() {
        return this.body;
    }

    public String getFooter() {
        return this.footer;
    }

    /**
     * The request's own image, separate from the per-button images held in options.
     */
    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public String getResource() {
        return this.resource;
    }

    public List<FormOption> getOptions() {
        return this.options;
    }

    public List<FormField> fields() {
        return this.fields;
    }
}
