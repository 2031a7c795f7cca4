/*
 * Enumerates six legal bases; declaration order fixes each constant's ordinal.
 */
package app.legal.model;

public enum LegalBasis {
  CONSENT,
  CONTRACT,
  LEGAL_OBLIGATION,
  VITAL_INTERESTS,
  PUBLIC_TASK,
  LEGITIMATE_INTERESTS
}
