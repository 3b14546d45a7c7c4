package navhost;

/** Alias of nav.NavHelper under the name navhost.NavHostLookup. */
public class NavHostLookup extends nav.NavHelper {}
