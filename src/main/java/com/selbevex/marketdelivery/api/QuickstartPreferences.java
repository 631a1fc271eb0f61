/*
 * Holds two string constants whose values name token and registration states.
 */
package com.selbevex.marketdelivery.api;

public class QuickstartPreferences {
  public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
  public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
