// Stands in for TextSticker of the template editor's sticker view (com.xiaopo.flying.tempsticker, a
// locally modified sticker library that no registry serves). The editor only makes an empty one
// to tie its drawable stickers to (DrawableSticker.setRelativeSticker); it draws nothing.
package com.xiaopo.flying.tempsticker

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class TextSticker(context: Context)
