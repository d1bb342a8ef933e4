/*
 * Hosts the remove-ads screen. It inflates its layout through view binding, installs the toolbar
 * as the action bar and links it to the nav host's controller, so titles and the Up arrow follow
 * the navigation graph.
 */
package com.velletia.nyimbozainjili

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.velletia.nyimbozainjili.databinding.ActivityRemoveAdsBinding

class RemoveAdsActivity : AppCompatActivity() {
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityRemoveAdsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRemoveAdsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_remove_ads)
        // Passing the graph makes its start destination top-level, so no Up arrow shows there. The
        // fallback returns false, leaving Up unhandled at the top.
        appBarConfiguration = AppBarConfiguration(navController.graph, fallbackOnNavigateUpListener = { false })
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_remove_ads)
        // When the controller cannot go up, the activity's default handling runs instead.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
