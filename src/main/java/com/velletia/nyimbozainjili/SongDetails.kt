package com.velletia.nyimbozainjili

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.example.compose.NyimboZaInjili2Theme
import com.velletia.nyimbozainjili.ui.data.DbFileHelper
import com.velletia.nyimbozainjili.ui.home.ConstantData

/**
 * Shows one song's verses from the database, looked up by the "pos" extra. A toggle stores pos in
 * preferences under its own string key.
 */
class SongDetails : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var content: String
        var title: String
        title = intent.getStringExtra("title") ?: "Not Found"
        content = intent.getStringExtra("content") ?: "Not Found"
        var saved: String = ""
        val isSaved: Boolean
        var pos = intent.getIntExtra("pos", -1)
        // A song counts as saved when the preference keyed by pos is non-empty.
        saved = ConstantData.getPref(this.applicationContext, pos.toString())
        isSaved = saved.isNotEmpty()
        System.out.println("Pos.toString = "+pos)
        //get song details from db to display
        pos = intent.getIntExtra("pos", 0)
        val dbVerses= DbFileHelper(this).getVerses(pos)
        // The intent's content is replaced by the verses, each followed by two <br> tags. For
        // example, verses "A" and "B" give "A<br><br>B<br><br>".
        content = ""
        for (v in dbVerses){
            content += v.verseText+"<br><br>"
        }

        setContent {
            var isSavedState by remember { mutableStateOf(isSaved) }

            // The stored preference, not isSavedState, decides whether to save or remove.
            val onAddToSaved:()-> Unit = {
                isSavedState = !isSavedState

                if (ConstantData.getPref(this.applicationContext, pos.toString()).isEmpty()) {
                    // Not in the saved preferences yet, save it now
                    ConstantData.setPref(this.applicationContext, pos.toString(), pos.toString())
                    Toast.makeText(this.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    // Already saved, remove it now
                    ConstantData.removePref(this.applicationContext, pos.toString())
                    Toast.makeText(this.applicationContext, "Remove From Saved", Toast.LENGTH_SHORT).show()
                }
            }

            NyimboZaInjili2Theme {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    ContentView(applicationContext,title, content,isSavedState,{this.finish()},onAddToSaved)
                }
            }
        }


    }



}
