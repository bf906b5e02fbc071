package hindi.status;

/**
 * One status text from the database and its favourite flag (1 when marked, else 0).
 */
public class StatusModel {

	/**
	 * Favourites are set and cleared by this text, not by a row id.
	 */
	String status;
	int favourite;
}
