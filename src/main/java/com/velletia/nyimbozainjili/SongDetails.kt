/*
 * Shows one song in a Compose screen with a back bar, scrollable lyrics, a save toggle, font size
 * buttons and a banner ad. The song position comes from the intent. It selects the verses from
 * DbFileHelper, which are joined into an HTML string and rendered by a classic TextView through
 * HtmlCompat. The saved state lives in preferences under the position's string as key. A
 * remembered Boolean mirrors that state only so the heart icon redraws when it is tapped.
 */
package com.velletia.nyimbozainjili

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.Dimension
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.example.compose.NyimboZaInjili2Theme
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.velletia.nyimbozainjili.ui.data.DbFileHelper
import com.velletia.nyimbozainjili.ui.home.ConstantData

class SongDetails : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra shows the text Not Found in the bar.
        val title = intent.getStringExtra("title") ?: "Not Found"
        var content = intent.getStringExtra("content") ?: "Not Found"
        var pos = intent.getIntExtra("pos", -1)
        // A non-empty stored value counts as saved, and an empty one counts as not saved.
        val saved = ConstantData.getPref(this.applicationContext, pos.toString())
        val isSaved = saved.isNotEmpty()
        System.out.println("Pos.toString = "+pos)
        //get song details from db to display
        pos = intent.getIntExtra("pos", 0)
        val dbVerses= DbFileHelper(this).getVerses(pos)
        // The content extra is discarded here and rebuilt from database rows, each followed by two
        // breaks, so verses A and B give A<br><br>B<br><br>.
        content = ""
        for (v in dbVerses){
            content += v.verseText+"<br><br>"
        }

        setContent {
            // Seeded once from the preference and kept across recompositions, so the icon changes
            // at once on tap without re-reading storage.
            var isSavedState by remember { mutableStateOf(isSaved) }

            // The UI flag is flipped first, but whether to save or remove is decided by re-reading
            // the preference. When saving, the position string is stored as both key and value.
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
                    // Back navigation closes this activity through finish.
                    ContentView(applicationContext,title, content,isSavedState,{this.finish()},onAddToSaved)
                }
            }
        }


    }



}

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    fontSize: Float
) {
}

@Composable
fun NavBar(
        title: String,
        onBackAction: () -> Unit
) {
    // The back button is a bold less-than text rather than an icon.
    TopAppBar(
        title = { Text(text = title, color = MaterialTheme.colorScheme.onPrimary, fontSize = 15.sp) },
        navigationIcon = { IconButton(onClick = onBackAction) { Text(text = "<", color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold) } },
        backgroundColor = MaterialTheme.colorScheme.primary,
    )
}

@Composable
fun ContentView(
    context: Context,
    title: String,
    content: String,
    isSaved: Boolean,
    onBackAction: () -> Unit,
    onFavorite: () -> Unit
) {
    // Starts at 24 sp and is kept across recompositions, but it resets to 24 sp on each new
    // ContentView composition.
    val fontSize = remember { mutableStateOf(24f) }
    
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Header and back navigation bar
        NavBar(title, onBackAction)

        // weight with fill set to false lets the lyrics take only the space they need, up to what
        // is left, so the controls and ad stay below them. verticalScroll handles long songs.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory builds the TextView once. The update block reads fontSize.value, so any
            // size change or new content reruns it and re-parses the HTML. LinkMovementMethod
            // makes links in the HTML tappable.
            AndroidView(
                { TextView(it).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    setTextSize(Dimension.SP, fontSize.value)
                }},
                update = { it.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        it.setTextSize(Dimension.SP, fontSize.value)
                }
            )
        }
        
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Controls section
            ControlsView(isSaved, { fontSize.value *= 1.1f }, {fontSize.value *= 0.9f }, onFavorite)
    
            // Banner advert view.
            AdvertView()
        }
    }
}

@Composable
fun ControlsView(
    isSaved: Boolean,
    onIncreaseSize: () -> Unit,
    onDecreaseSize: () -> Unit,
    onFavorite: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // The heart drawable is chosen from isSaved, so it switches only when the caller's state
        // changes.
        SmallFloatingActionButton(
            onClick = { onFavorite() },
            containerColor = MaterialTheme.colorScheme.primary
        ) { Icon(
                painter = painterResource(if(isSaved) R.drawable.ic_heart_filled else R.drawable.ic_heart),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )}
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SmallFloatingActionButton(
                onClick = { onIncreaseSize() },
                containerColor = MaterialTheme.colorScheme.primary
            ) { Text(text = "A⁺", modifier = Modifier.padding(0.dp), color = MaterialTheme.colorScheme.onPrimary) }
            SmallFloatingActionButton(
                onClick = { onDecreaseSize() },
                containerColor = MaterialTheme.colorScheme.primary
            ) { Text(text = "A⁻", modifier = Modifier.padding(0.dp), color = MaterialTheme.colorScheme.onPrimary) }
        }
    }
}

@Composable
fun AdvertView(modifier: Modifier = Modifier) {
    // In inspection mode, such as a Compose preview, a red empty bar is drawn in place of the
    // AdView.
    LocalInspectionMode.current.apply {
        if (this) Text(text = "", modifier = modifier.fillMaxWidth().background(Color.Red).padding(horizontal = 2.dp, vertical = 6.dp), color = Color.White, textAlign = TextAlign.Center) else
        AndroidView( factory = {
            AdView(it).apply {
                // One banner request is made when the view is first created, and the update path
                // does not load again.
                setAdSize(AdSize.BANNER)
                adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                loadAd(AdRequest.Builder().build())
            }
        }, modifier = modifier.fillMaxWidth() )
    }
}
