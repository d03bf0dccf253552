/*
 * Turns an opcode into one navigation step on the captured controller. Opcodes 0–4 and 11–16 open
 * fixed routes, 5–9 go back, 10 removes search pages, and any other value opens the about page.
 */
package com.gardavel.music

class NavigationActionLambda(
    val navController: androidx.navigation.NavController,
    val opcode: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (opcode) {
            0 -> navController.navigate("settings")
            1 -> navController.navigate("history")
            2 -> navController.navigate("stats")
            3 -> navController.navigate("local_music")
            4 -> navController.navigate("categories")
            5 -> navController.navigateUp()
            6 -> navController.popBackStack()
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> {
                // Pop every consecutive search page off the back stack
                while (true) {
                    // The loop ends when the stack is empty, when the top has no route, or when
                    // nothing can be popped. For example, home, search/a, search/b pops twice and
                    // stops at home.
                    val current = navController.currentBackStackEntry?.destination?.route ?: break
                    if (!current.startsWith("search/")) break
                    if (!navController.popBackStack()) break
                }
            }
            11 -> navController.navigate("login")
            12 -> navController.navigate("settings/discord/login")
            13 -> navController.navigate("settings/appearance")
            14 -> navController.navigate("settings/player")
            15 -> navController.navigate("settings/storage")
            16 -> navController.navigate("settings/privacy")
            else -> navController.navigate("settings/about")
        }
    }
}
