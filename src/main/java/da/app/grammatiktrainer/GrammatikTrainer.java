/*
 * Takes all its behavior from MainMenu, adding no members of its own.
 */
package da.app.grammatiktrainer;

import da.app.grammatiktrainer.mainmenu.MainMenu;

public class GrammatikTrainer extends MainMenu
{
}
