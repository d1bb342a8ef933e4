/*
 * Declares top-level, read-only Compose Color values forming two parallel palettes, one with
 * "light" in every name and one with "dark", plus a separate seed value. Each is built from a
 * 32-bit ARGB literal whose leading 0xFF byte makes it fully opaque. The values hold no shared
 * state and need no call order, since other code reads them by name.
 */
package com.example.compose

import androidx.compose.ui.graphics.Color

val md_theme_light_primary = Color(0xFF009688)

val md_theme_light_onPrimary = Color(0xFFFFFFFF)

/**
 * This value reappears as dark onPrimaryContainer, so the light container and the dark
 * text-on-container stay the same colour unless both are edited.
 */
val md_theme_light_primaryContainer = Color(0xFF73F8E6)

val md_theme_light_onPrimaryContainer = Color(0xFF00201C)

val md_theme_light_secondary = Color(0xFF006B60)

val md_theme_light_onSecondary = Color(0xFFFFFFFF)

val md_theme_light_secondaryContainer = Color(0xFF4FFBE5)

val md_theme_light_onSecondaryContainer = Color(0xFF00201C)

val md_theme_light_tertiary = Color(0xFF46617A)

val md_theme_light_onTertiary = Color(0xFFFFFFFF)

val md_theme_light_tertiaryContainer = Color(0xFFCDE5FF)

val md_theme_light_onTertiaryContainer = Color(0xFF001D31)

val md_theme_light_error = Color(0xFFBA1A1A)

val md_theme_light_errorContainer = Color(0xFFFFDAD6)

val md_theme_light_onError = Color(0xFFFFFFFF)

val md_theme_light_onErrorContainer = Color(0xFF410002)

/**
 * Background and surface share 0xFFFAFDFB here, so changing only one makes them differ.
 */
val md_theme_light_background = Color(0xFFFAFDFB)

val md_theme_light_onBackground = Color(0xFF191C1B)

val md_theme_light_surface = Color(0xFFFAFDFB)

val md_theme_light_onSurface = Color(0xFF191C1B)

val md_theme_light_surfaceVariant = Color(0xFFDAE5E2)

val md_theme_light_onSurfaceVariant = Color(0xFF3F4947)

val md_theme_light_outline = Color(0xFF6F7977)

val md_theme_light_inverseOnSurface = Color(0xFFEFF1EF)

val md_theme_light_inverseSurface = Color(0xFF2D3130)

/**
 * Equal to dark primary (0xFF53DBCA), just as light surfaceTint equals dark inversePrimary
 * (0xFF006A61).
 */
val md_theme_light_inversePrimary = Color(0xFF53DBCA)

val md_theme_light_shadow = Color(0xFF000000)

val md_theme_light_surfaceTint = Color(0xFF006A61)

/**
 * The dark palette repeats the same 28 role names in the same order as the light one, so a role
 * added to one needs a twin in the other.
 */
val md_theme_dark_primary = Color(0xFF53DBCA)

val md_theme_dark_onPrimary = Color(0xFF003732)

val md_theme_dark_primaryContainer = Color(0xFF005049)

val md_theme_dark_onPrimaryContainer = Color(0xFF73F8E6)

val md_theme_dark_secondary = Color(0xFF17DEC9)

val md_theme_dark_onSecondary = Color(0xFF003731)

val md_theme_dark_secondaryContainer = Color(0xFF005048)

val md_theme_dark_onSecondaryContainer = Color(0xFF4FFBE5)

val md_theme_dark_tertiary = Color(0xFFADCAE6)

val md_theme_dark_onTertiary = Color(0xFF153349)

val md_theme_dark_tertiaryContainer = Color(0xFF2E4961)

val md_theme_dark_onTertiaryContainer = Color(0xFFCDE5FF)

val md_theme_dark_error = Color(0xFFFFB4AB)

val md_theme_dark_errorContainer = Color(0xFF93000A)

val md_theme_dark_onError = Color(0xFF690005)

val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)

/**
 * 0xFF191C1B is shared by dark background, dark surface, dark inverseOnSurface and light
 * onBackground and onSurface.
 */
val md_theme_dark_background = Color(0xFF191C1B)

val md_theme_dark_onBackground = Color(0xFFE0E3E1)

val md_theme_dark_surface = Color(0xFF191C1B)

val md_theme_dark_onSurface = Color(0xFFE0E3E1)

val md_theme_dark_surfaceVariant = Color(0xFF3F4947)

val md_theme_dark_onSurfaceVariant = Color(0xFFBEC9C6)

val md_theme_dark_outline = Color(0xFF899390)

val md_theme_dark_inverseOnSurface = Color(0xFF191C1B)

val md_theme_dark_inverseSurface = Color(0xFFE0E3E1)

val md_theme_dark_inversePrimary = Color(0xFF006A61)

val md_theme_dark_shadow = Color(0xFF000000)

val md_theme_dark_surfaceTint = Color(0xFF53DBCA)

/**
 * Belongs to neither palette and matches none of their values.
 */
val seed = Color(0xFF01635A)
