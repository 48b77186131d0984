// Stand-in for com.fsa.decoder.DecodeResult (FSA barcode decoder SDK, native, not published in any registry): the buffer a decode writes its result into
// (the code's bytes, their length, and the AIM code id, e.g. 115 = 's' for QR Code).
package com.fsa.decoder;

public class DecodeResult {
    public byte[] byteBarcodeData = new byte[0];
    public int length;
    public int codeId;
}
