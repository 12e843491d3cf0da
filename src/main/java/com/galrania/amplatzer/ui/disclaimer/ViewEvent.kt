package com.galrania.amplatzer.ui.disclaimer

// Events that the view model communicates back to the view
sealed class ViewEvent
