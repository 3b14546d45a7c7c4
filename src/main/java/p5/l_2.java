package p5;

/** Alias of runtime.Reflection under the name p5.l_2. */
public class l_2 extends runtime.Reflection {}
