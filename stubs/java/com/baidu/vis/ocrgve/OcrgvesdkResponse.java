// Stand-in for com.baidu.vis.ocrgve.OcrgvesdkResponse (Baidu on-device waybill OCR SDK, not published in any registry): one recognised field of a waybill
// (its field name, text and score).
package com.baidu.vis.ocrgve;

public class OcrgvesdkResponse {
    public String name;
    public String result;
    public float detScore;
}
