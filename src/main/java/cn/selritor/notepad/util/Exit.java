/*
 * Empty class with no fields or methods of its own.
 */
package cn.selritor.notepad.util;

public class Exit {
}
