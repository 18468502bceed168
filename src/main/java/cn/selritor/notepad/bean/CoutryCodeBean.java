/*
 * Serializable record of one country, with its Chinese name, English name and dialing code; the
 * getters pass null through unchanged.
 */
package cn.selritor.notepad.bean;

import java.io.Serializable;

public class CoutryCodeBean implements Serializable {

    /**
     * cnm : 中国
     * nm : China
     * num : 86
     */

    private String cnm;//中文名称
    private String nm;  //英文名称
    /**
     * Kept as a string, for example "86" in the sample.
     */
    private String num; //电话号码

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

}
