package M4;

/** Alias of app.util.CurrencyFormatter under the name M4.l_2. */
public class l_2 extends app.util.CurrencyFormatter {}
