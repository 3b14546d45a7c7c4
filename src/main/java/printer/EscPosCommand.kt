package printer

import printing.PrintOption

/**
 * The ESC/POS command prefixes a receipt is printed with (each gets its parameter byte appended):
 * alignment, character size, bold, underline, code page and line spacing, plus the print option.
 */
class EscPosCommand {
    /**
     * These are ESC (0x1B) and GS (0x1D) prefixes. Each is a var, so one command object can be
     * given other codes.
     */
    var align: ByteArray = byteArrayOf(0x1B, 0x61)
    var fontSize: ByteArray = byteArrayOf(0x1D, 0x21)
    var bold: ByteArray = byteArrayOf(0x1B, 0x45)
    var underline: ByteArray = byteArrayOf(0x1B, 0x2D)
    var codePage: ByteArray = byteArrayOf(0x1B, 0x74)
    var lineSpacing: ByteArray = byteArrayOf(0x1B, 0x33)
    /**
     * Code table 0 unless replaced.
     */
    var option: PrintOption = PrintOption(0)
}
