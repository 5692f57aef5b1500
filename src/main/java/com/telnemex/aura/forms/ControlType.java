/*
 * Lists the control kinds a form field can use; fromName throws IllegalArgumentException for an
 * unknown name.
 */
package com.telnemex.aura.forms;

public enum ControlType {
   LABEL,
   TOGGLE,
   INPUT,
   DROPDOWN,
   SLIDER,
   STEP_SLIDER;

   public static ControlType[] copyValues() {
      return values().clone();
   }

   public static ControlType fromName(String value) {
      return valueOf(ControlType.class, value);
   }
}
