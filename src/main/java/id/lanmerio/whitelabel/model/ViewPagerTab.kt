package id.lanmerio.whitelabel.model

import androidx.fragment.app.Fragment

/** A ViewPager tab: its title and the fragment shown under it. */
data class ViewPagerTab(
    val title: String,
    val fragment: Fragment
)
