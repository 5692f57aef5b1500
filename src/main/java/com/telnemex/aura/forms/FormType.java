/*
 * Lists the form kinds; copyValues returns a fresh array on each call.
 */
package com.telnemex.aura.forms;

public enum FormType {
   SIMPLE,
   MODAL,
   CUSTOM;

   public static FormType[] copyValues() {
      return values().clone();
   }

   public static FormType fromName(String value) {
      return valueOf(FormType.class, value);
   }
}
