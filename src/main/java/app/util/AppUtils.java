package app.util;

/** Alias of app.util.CurrencyFormatter under the name app.util.AppUtils. */
public class AppUtils extends CurrencyFormatter {}
