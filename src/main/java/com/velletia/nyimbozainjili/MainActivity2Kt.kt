/*
 * Defines a composable showing "Hello" plus a name, and a themed preview of it for "Android".
 */
@file:JvmName("MainActivity2Kt")

package com.velletia.nyimbozainjili

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.example.compose.NyimboZaInjili2Theme

@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    NyimboZaInjili2Theme {
        Greeting("Android")
    }
}
