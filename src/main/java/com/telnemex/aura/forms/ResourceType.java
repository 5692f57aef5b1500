/*
 * Lists the resource kinds for requests and options; fromName matches constant names exactly.
 */
package com.telnemex.aura.forms;

public enum ResourceType {
   NONE,
   PATH,
   URL;

   public static ResourceType[] copyValues() {
      return values().clone();
   }

   public static ResourceType fromName(String value) {
      return valueOf(ResourceType.class, value);
   }
}
