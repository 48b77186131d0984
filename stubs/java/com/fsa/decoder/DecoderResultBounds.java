// Stand-in for com.fsa.decoder.DecoderResultBounds (FSA barcode decoder SDK, native, not published in any registry): the four corner points (x1,y1 .. x4,y4) of a
// decoded code in the image, in the order the decoder's own ROI calls use.
package com.fsa.decoder;

public class DecoderResultBounds {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;
}
