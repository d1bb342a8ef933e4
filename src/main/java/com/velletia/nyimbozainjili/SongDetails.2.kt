package com.velletia.nyimbozainjili

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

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
    TopAppBar(
        title = { Text(text = title, color = MaterialTheme.colorScheme.onPrimary, fontSize = 15.sp) },
        navigationIcon = { IconButton(onClick = onBackAction) { Text(text = "<", color = MaterialTheme.colorScheme.onPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold) } },
        backgroundColor = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Song screen: navigation bar, scrolling HTML lyrics, then the controls and banner fixed at the
 * bottom.
 */
@Composable
fun ContentView(
    context: Context,
    title: String,
    content: String,
    isSaved: Boolean,
    onBackAction: () -> Unit,
    onFavorite: () -> Unit
) {
    // Text size in sp. Each tap multiplies it, so the steps are not inverses: 24 × 1.1 × 0.9 =
    // 23.76, not 24.
    val fontSize = remember { mutableStateOf(24f) }
    
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Header and back navigation bar
        NavBar(title, onBackAction)

        // weight with fill = false lets the lyrics take only the height they need, but shrink and
        // scroll so the controls and banner below stay on screen.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The factory runs once. Because update reads fontSize.value, Compose runs update
            // again whenever the size changes, which reapplies both the HTML and the size.
            AndroidView(
                { TextView(it).apply {
                    // Makes links in the rendered HTML respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    // Sets the size before the first update so the view does not first draw at the
                    // TextView default.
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
    // Previews cannot create a real AdView, so inspection mode draws a red bar in its place.
    LocalInspectionMode.current.apply {
        if (this) Text(text = "", modifier = modifier.fillMaxWidth().background(Color.Red).padding(horizontal = 2.dp, vertical = 6.dp), color = Color.White, textAlign = TextAlign.Center) else
        AndroidView( factory = {
            AdView(it).apply {
                setAdSize(AdSize.BANNER)
                adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                // Runs only inside the factory, so each created view requests one ad.
                loadAd(AdRequest.Builder().build())
            }
        }, modifier = modifier.fillMaxWidth() )
    }
}
