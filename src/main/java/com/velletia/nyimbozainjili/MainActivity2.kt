/*
 * Fills the screen with a Compose surface in the theme's background color, holding Greeting and
 * DefaultPreview. Both draw the same "Hello Android!" text, and Surface stacks its children, so
 * the two texts overlap.
 */
package com.velletia.nyimbozainjili

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.example.compose.NyimboZaInjili2Theme

class MainActivity2 : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NyimboZaInjili2Theme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    Greeting("Android")
                    DefaultPreview()
                }
            }
        }
    }

}
