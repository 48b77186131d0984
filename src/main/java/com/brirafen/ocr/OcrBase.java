/*
 * Empty abstract base class with no members, fields or methods.
 */
package com.brirafen.ocr;

public abstract class OcrBase {
}
