package I1;

/** Alias of app.color.ColorResolver under the name I1.e_2. */
public class e_2 extends app.color.ColorResolver {}
