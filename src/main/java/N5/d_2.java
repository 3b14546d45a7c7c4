package N5;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** Alias of viewmodel.ViewModelDelegates under the name N5.d_2, merged with Navigation.findNavController(View). */
public class d_2 extends viewmodel.ViewModelDelegates {

    public static NavController d(View view) {
        return Navigation.findNavController(view);
    }
}
