/*
 * Immutable value for one control of a custom form, carried in the field list of a FormRequest and
 * written and read by FormsProtocol. Every value is set once in the constructor and only read
 * through accessors. The option list is the one value copied, so the caller's list can change
 * afterwards without affecting the field.
 */
package com.telnemex.aura.forms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One control of a custom form. The numbers and options are kept for every control type.
 */
public final class FormField {
    private final String id;
    private final ControlType controlType;
    private final String label;
    private final String text;
    private final String hint;
    /**
     * An unmodifiable view over a private copy; getOptions returns this view, so callers can read
     * it but not add or remove entries.
     */
    private final List<String> options;
    private final double min;
    private final double max;
    private final double step;
    private final double value;
    private final int maxLength;
    private final boolean required;

    /**
     * options must not be null, because the ArrayList copy constructor throws NullPointerException
     * on a null list; no other argument is checked.
     */
    public FormField(String id, ControlType controlType, String label, String text, String hint, List<String> options,
                     double min, double max, double step, double value, int maxLength, boolean required) {
        this.id = id;
        this.controlType = controlType;
        this.label = label;
        this.text = text;
        this.hint = hint;
        // A copy that may hold null entries, which List.copyOf would refuse.
        this.options = Collections.unmodifiableList(new ArrayList<>(options));
        this.min = min;
        this.max = max;
        this.step = step;
        this.value = value;
        this.maxLength = maxLength;
        this.required = required;
    }

    public String id() {
        return this.id;
    }

    public ControlType getControlType() {
        return this.controlType;
    }

    public String label() {
        return this.label;
    }

    public String text() {
        return this.text;
    }

    public String getHint() {
        return this.hint;
    }

    public List<String> getOptions() {
        return this.options;
    }

    public double min() {
        return this.min;
    }

    public double max() {
        return this.max;
    }

    public double getStep() {
        return this.step;
    }

    public double value() {
        return this.value;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public boolean required() {
        return this.required;
    }
}
