/*
 * Names a file and holds its path as two read-only strings.
 */
package tool.file.clear.model

class FileBean(val name: String, val path: String)
