package t4;

/** Alias of json.JsonMapper under the name t4.l_2. */
public class l_2 extends json.JsonMapper {}
