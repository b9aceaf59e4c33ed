/*
 * Checked exception that carries only a message and adds no fields or behaviour to Exception.
 */
package da.app.grammatiktrainer.func;

public class StateNotSavedException extends Exception
{

	public StateNotSavedException(String message)
	{
		super(message);		
	}

}
