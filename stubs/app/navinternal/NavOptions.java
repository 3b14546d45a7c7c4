// Stand-in for androidx.navigation.NavOptions as passed through lambdas.BranchedLambda case 3: no member is used.
package navinternal;

public class NavOptions {
}
