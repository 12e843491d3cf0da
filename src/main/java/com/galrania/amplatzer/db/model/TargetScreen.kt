/*
 * Lists three screen targets plus UNDEFINED; declaration order fixes each constant's ordinal.
 */
package com.galrania.amplatzer.db.model

enum class TargetScreen {
  SCREEN_PRODUCT,
  SCREEN_MODEL,
  SCREEN_SELECTOR,
  UNDEFINED;
}
