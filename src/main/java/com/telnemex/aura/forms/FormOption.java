/*
 * Immutable value for one button of a FormRequest: an id, the label shown and an image given by a
 * ResourceType with its resource string, which the tests pair as PATH with a texture path and NONE
 * with an empty string.
 */
package com.telnemex.aura.forms;

/**
 * One button of a form, with the image it shows.
 */
public final class FormOption {
    private final String id;
    private final String label;
    private final ResourceType resourceType;
    private final String resource;

    public FormOption(String id, String label, ResourceType resourceType, String resource) {
        this.id = id;
        this.label = label;
        this.resourceType = resourceType;
        this.resource = resource;
    }

    public String id() {
        return this.id;
    }

    public String label() {
        return this.label;
    }

    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public String getResource() {
        return this.resource;
    }
}
