package com.velletia.nyimbozainjili

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.velletia.nyimbozainjili.ui.data.DbFileHelper
import com.velletia.nyimbozainjili.ui.data.DbHelper
import com.velletia.nyimbozainjili.ui.home.FavouriteActivity

/**
 * Launcher: does the app's start-up work, then shows the song list (HomeFragment).
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies tenzi.db from the assets before any screen opens it.
        DbFileHelper(this).createDatabase()
        // Creates the favourites table of tenzi_meta.db, which DbFileHelper attaches as db2.
        DbHelper(this).readableDatabase.close()
        // Also when the system restores the screen in a new process, as ConfigManager needs it.
        FirebaseApp.initializeApp(applicationContext)
        if (savedInstanceState == null) {
            ConfigManager.getInstance(applicationContext).incrementLaunchCount()
        }
        setContentView(R.layout.activity_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_favourites) {
            startActivity(Intent(this, FavouriteActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
