package app.deposit;

/** Alias of compat.ContextCompat under the name app.deposit.FontHelper. */
public class FontHelper extends compat.ContextCompat {}
