/*
 * Holds channel name strings; AURA_FORMS joins the other two with a colon.
 */
package com.telnemex.aura.forms;

public final class AuraFormsChannels {
   public static final String AURA = "aura";
   public static final String FORMS = "forms";
   public static final String AURA_FORMS = "aura:forms";

   private AuraFormsChannels() {
   }
}
