package parsing

/** What an MSL request parses from form values (the interface was missing from the tree; MSLVolleyRequest.parse returns it). */
interface ParsedResponse
