/*
 * Declares an empty package-private class with no members.
 */
package privira;

class Window$1
{
}
