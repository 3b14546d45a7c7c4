package printing

/** Print setting of an EscPosCommand: the character code table sent with its codePage command (ESC t n). */
class PrintOption(val codePage: Int)
