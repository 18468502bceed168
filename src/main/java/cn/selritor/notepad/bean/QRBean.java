/*
 * Represents the content of a QR code: codeType takes one of the TYPE_ constants and code holds
 * its value, while classifyType, editionId and materialsName carry material details. Getters
 * return "" for null fields, and toString writes codeType and code as a small JSON object.
 */
package cn.selritor.notepad.bean;

public class QRBean implements java.io.Serializable {

    public static final String TYPE_GROUP = "group";//空间二维码
    public static final String TYPE_PERSON = "personal";//个人二维码
    public static final String TYPE_BOOK = "book";//书籍二维码

    /**
     * "classifyType": "1",    //1:数学名师资料  2:教学视频数据
     * "editionId": "1",  //版本 ID
     * "materialsName": "三年级数学上册",  //资料名称
     */
    private String classifyType;
    private String editionId;
    private String materialsName;
    private String codeType;
    private String code;

    /**
     * Used when only the kind and value are known; the material fields stay null until set.
     */
    public QRBean(String codeType, String code) {
        this.codeType = codeType;
        this.code = code;
    }

    public QRBean() {
    }

    public String getClassifyType() {
        return classifyType == null ? "" : classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getEditionId() {
        return editionId == null ? "" : editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getMaterialsName() {
        return materialsName == null ? "" : materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getCodeType() {
        return codeType == null ? "" : codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Builds the text by concatenation, so new QRBean("group", "42") gives
     * {"codeType":"group","code":"42"}; it reads the fields rather than the getters, so a null
     * code prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "{" + "\"codeType\":\"" + codeType + "\",\"code\":\"" + code + "\"}";
    }
}
