// Stand-in for Firebase (not served by any registry): only the entry point the app names.
package com.google.firebase.ktx

object Firebase
