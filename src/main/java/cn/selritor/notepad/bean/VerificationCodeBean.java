/*
 * Adds nothing to BaseBean; a verification-code reply is read through BaseBean's fields alone.
 */
package cn.selritor.notepad.bean;

public class VerificationCodeBean extends BaseBean {
}
