/*
 * Checks that the root path redirects to /form, and that /form renders the form module's index
 * view with links to the base form list and the flow model index. The signed-in user and MockMvc
 * come from WebTestBase.
 */
package com.evnolio;

import static org.hamcrest.CoreMatchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import org.junit.Test;

/** C0: the application starts on PostgreSQL and shows the module home page. */
public class HomePageTest extends WebTestBase {

	@Test
	public void c0HomePageListsTheModulePages() throws Exception {
		// redirectedUrl matches the exact target, with no extra path or query.
		mvc.perform(get("/")).andExpect(redirectedUrl("/form"));
		mvc.perform(get("/form"))
			.andExpect(status().isOk())
			.andExpect(view().name("com/evnolio/form/index"))
			.andExpect(content().string(containsString("/form/baseform/baseform_list")))
			.andExpect(content().string(containsString("/activiti/flowmodel/index")));
	}
}
