package com.evnolio.activiti;

import com.alibaba.fastjson.JSONArray;
import com.evnolio.form.BusinessTestBase;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;

/** Workflow steps as the pages call them; the BPMN editor's part is played by putting editor JSON on the model. */
public abstract class WorkflowTestBase extends BusinessTestBase {

	@Autowired
	protected RepositoryService repositoryService;
	@Autowired
	protected TaskService taskService;

	/**
	 * Base 36 keeps the suffix short; each value stays unique only if nanoTime has moved on
	 * between calls.
	 */
	protected static String unique(String prefix) {
		return prefix + Long.toString(System.nanoTime(), 36);
	}

	protected JSONArray rows(String url, String... params) throws Exception {
		// Grid answers carry their rows under "data".
		return json(url, params).getJSONArray("data");
	}

	/** A1 as a user does it: the model is saved, then published with the editor's JSON (see publish) */
	protected String deploy(String key, String category, String type1, String assign1, String assign2) throws Exception {
		return publish(createModel(key, category), key, category, type1, assign1, assign2);
	}

	protected String createModel(String key, String category) throws Exception {
		// The save answer's msg holds the new model id.
		return json("/activiti/flowmodel/save", "model_name", "请假" + key, "model_key", key, "model_category",
				category, "model_description", "测试").getString("msg");
	}

	/** the editor puts its JSON on the model (user task 1 by assignment type1), then the model is published */
	protected String publish(String modelId, String key, String category, String type1, String assign1,
			String assign2) throws Exception {
		// The \\A delimiter makes next() return the whole resource as a single token.
		InputStream in = getClass().getResourceAsStream("/activiti/model.json");
		// String.replace is literal, not regex, so the @...@ markers need no escaping.
		String editor = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("@KEY@", key)
				.replace("@NAME@", "请假" + key).replace("@CATEGORY@", category).replace("@TYPE1@", type1)
				.replace("@ASSIGN1@", assign1).replace("@ASSIGN2@", assign2);
		// The editor JSON is put straight onto the model; publish reads it from there.
		repositoryService.addModelEditorSource(modelId, editor.getBytes(StandardCharsets.UTF_8));
		// The publish answer's msg holds the deployment id.
		return json("/activiti/flowmodel/publish/" + modelId).getString("msg");
	}

	/** both user tasks assigned through AUtil to the approvers set per node (A4) */
	protected String deployWithApprovers(String key, String category, String users1, String users2) throws Exception {
		// Both tasks use the assignUser expression; the node settings saved next decide who it
		// resolves to.
		String deploymentId = deploy(key, category, "assignee", "${aUtil.assignUser(execution)}",
				"${aUtil.assignUser(execution)}");
		call("/activiti/nodeoperator/save", "deploymentId", deploymentId, "dataJson",
				"{\"task1\":{\"targetType\":0,\"targetText\":\"" + users1 + "\",\"targetValue\":\"" + users1 + "\"},"
						+ "\"task2\":{\"targetType\":0,\"targetText\":\"" + users2 + "\",\"targetValue\":\"" + users2 + "\"}}");
		return deploymentId;
	}

	/** starts the newest version of category billsPropertyId+"X" (A5, no form); returns the process instance id */
	protected String startByBills(String billsPropertyId, String assignee) throws Exception {
		// A fresh billId makes the variable lookup below match exactly one row; queryForObject
		// throws on zero or several.
		String billId = unique("B");
		// billTitle is passed already percent-encoded.
		call("/activiti/deployment/startAndSubmitByBillsCode", "billsPropertyId", billsPropertyId, "billTypeCode", "T",
				"billTitle", "%E6%B5%8B%E8%AF%95", "billId", billId, "assignee", assignee);
		return db.queryForObject("select proc_inst_id_ from act_ru_variable where name_ = 'BillId' and text_ = ?",
				String.class, billId);
	}

	/** A3: the business form of makeForm() (built) on the start and both tasks of the deployment */
	protected void bindForm(String deploymentId) throws Exception {
		// The same template goes on start, task1 and task2, and is marked as the default.
		call("/activiti/processdef/save_config_form", "deploymentId", deploymentId, "formId", formId, "requestName", "报销",
				"isDefault", "1", "nodeTemplateList", "[{\"nodeKey\":\"start\",\"templateId\":\"" + tplId + "\"},"
						+ "{\"nodeKey\":\"task1\",\"templateId\":\"" + tplId + "\"},{\"nodeKey\":\"task2\",\"templateId\":\"" + tplId + "\"}]");
	}

	/** the fields of the built form as its page posts them, with the extra name/value pairs */
	protected String[] formFields(String title, String... more) {
		// An empty _DETAIL_DATAIDS posts no detail rows.
		String[] fields = { "businessFormTemplateId", tplId, "requestName", "出差" + u, main + "_title", title, main + "_amount", "500",
				detail + "_DETAIL_DATAIDS", "" };
		// Extra pairs come after the fixed ones; more must hold name and value alternately.
		String[] all = Arrays.copyOf(fields, fields.length + more.length);
		System.arraycopy(more, 0, all, fields.length, more.length);
		return all;
	}

	/** the grid lists a row with this id (newest first, so on its first page) */
	protected boolean listed(String url, String id, String... params) throws Exception {
		// Only the first page of the grid is searched.
		return find(rows(url, params), "id", id) != null;
	}

	protected Task task(String processInstanceId) {
		// singleResult gives null once the instance has ended and throws if it has more than one
		// active task.
		return taskService.createTaskQuery().processInstanceId(processInstanceId).singleResult();
	}
}
