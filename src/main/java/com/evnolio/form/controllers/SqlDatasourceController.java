/*
 * Handles requests under form/sqldatasource for SQL data source records: pages for listing,
 * adding, editing and viewing them, JSON endpoints for saving, deleting and reading names, and
 * endpoints that query a data source found by id, code or form field to return grid, combo, tree
 * or checkbox-tree JSON. Lookups by code go through getByCode, which turns a missing record into
 * Page404. Grid endpoints load the search term and request parameters into a PageFilter before
 * passing it to SqlDatasourceService.
 */
package com.evnolio.form.controllers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.evnolio.core.util.StringUtil;
import com.evnolio.core.views.PageCombox;
import com.evnolio.core.views.PageFilter;
import com.evnolio.core.views.PageGrid;
import com.evnolio.core.views.PageTree;
import com.evnolio.core.views.ViewMsg;
import com.evnolio.core.web.Page404;
import com.evnolio.form.FormController;
import com.evnolio.form.FormFactory;
import com.evnolio.form.controllers.form.SqlDatasourceForm;
import com.evnolio.form.model.FormField;
import com.evnolio.form.model.SqlDatasource;
import com.evnolio.form.service.FormFieldService;
import com.evnolio.form.service.SqlDatasourceService;
import com.evnolio.form.vo.grid.SqlDatasourceGrid;
import com.evnolio.form.vo.tree.CommonTree;

import java.util.Iterator;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * SQL数据源控制器
 */
@Controller
@RequestMapping("form/sqldatasource")
public class SqlDatasourceController extends FormController {

    /**
     * Handles the lookups, saves, deletes and data source queries for the endpoints below.
     */
    @Autowired
    private SqlDatasourceService sqlDatasourceService;

    /**
     * Used only by sqlSelect, to turn a form field into the data source id it points to.
     */
    @Autowired
    private FormFieldService formFieldService;

    /**
     * 列表页
     */
    @RequestMapping("sqldatasource_list")
    public String index() {
        return viewModel("/sql_datasource/sqldatasource_list");
    }

    @RequestMapping("icon_view")
    public String iconView() {
        return viewModel("/sql_datasource/icon_view_list");
    }

    /**
     * 跳转添加页面
     */
    @RequestMapping("add")
    public String add(Model model) {
        // An empty form object gives the shared form view blank fields; modify fills the same
        // object type and uses the same view.
        model.addAttribute("formData", new SqlDatasourceForm());
        return viewModel("/sql_datasource/sqldatasource_form");
    }

    @RequestMapping("view")
    public String view(Model model, String id) {
        model.addAttribute("sqlDatasource", sqlDatasourceService.getById(id));
        // Unlike the other pages, this path is built directly from FormFactory.modulePath rather
        // than through viewModel.
        return FormFactory.modulePath + "/sql_datasource/sqldatasourceview";
    }

    /**
     * 编辑
     */
    @RequestMapping("modify/{id}")
    public String modify(@PathVariable("id") String id, Model model) {
        SqlDatasourceForm form = new SqlDatasourceForm();
        form.setSqlDatasource(sqlDatasourceService.getById(id));
        model.addAttribute("formData", form);
        return viewModel("/sql_datasource/sqldatasource_form");
    }

    /**
     * 删除
     */
    @RequestMapping("delete")
    @ResponseBody
    public String delete(String id) {
        sqlDatasourceService.deleteById(id);
        return new ViewMsg(1).toString();
    }

    /**
     * 显示列表
     */
    @RequestMapping("grid")
    @ResponseBody
    public String grid(@ModelAttribute SqlDatasourceGrid sqlDatasourceGrid, @ModelAttribute PageFilter pageFilter) {
        // Only a non-empty source name is passed through likeParam; an empty one is left
        // unchanged.
        if (!StringUtil.isNullOrEmpty(sqlDatasourceGrid.getSourceName())) {
            sqlDatasourceGrid.setSourceName(likeParam(sqlDatasourceGrid.getSourceName()));
        }
        // The grid bean's fields become filter criteria before voService builds the paged grid.
        pageFilter.addFilterBean(sqlDatasourceGrid);
        PageGrid<SqlDatasourceGrid> pageGrid = voService.createPageGrid(SqlDatasourceGrid.class, pageFilter);
        return toJson(pageGrid);
    }

    @RequestMapping("datasource_grid")
    @ResponseBody
    public String datasourceGrid(String id,
                                 @ModelAttribute PageFilter pageFilter,
                                 String searchName,
                                 @RequestParam Map<String, String> param) {
        // An empty search becomes "%%", which as a SQL LIKE pattern matches any value, so a
        // missing search term does not narrow the rows.
        if (StringUtil.isNullOrEmpty(searchName)) {
            searchName = "%%";
        } else {
            searchName = likeParam(searchName);
        }
        pageFilter.addFilter("searchName", searchName);
        // Every other request parameter, including id and any paging fields also bound into
        // PageFilter, is added as a filter under its own name. searchName is skipped so that the
        // raw value does not overwrite the pattern set above.
        Iterator<String> it = param.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if ("searchName".equals(key)) {
                continue;
            }
            String value = param.get(key);
            pageFilter.addFilter(key, value);
        }
        return toJson(sqlDatasourceService.getPageGridDatasource(id, pageFilter));
    }

    @RequestMapping("datasource_grid_by_code")
    @ResponseBody
    public String datasourceGridByCode(String sourceCode,
                                       @ModelAttribute PageFilter pageFilter,
                                       String searchName,
                                       @RequestParam Map<String, String> param) {
        // This runs first, so an unknown code ends the request with Page404 before any filter is
        // built.
        SqlDatasource sqlDatasource = getByCode(sourceCode);
        if (StringUtil.isNullOrEmpty(searchName)) {
            searchName = "%%";
        } else {
            searchName = likeParam(searchName);
        }
        pageFilter.addFilter("searchName", searchName);
        Iterator<String> it = param.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if ("searchName".equals(key)) {
                continue;
            }
            String value = param.get(key);
            pageFilter.addFilter(key, value);
        }
        // Filters the same way as datasourceGrid, but takes the data source id from the record
        // found by code.
        return toJson(sqlDatasourceService.getPageGridDatasource(sqlDatasource.getId(), pageFilter));
    }

    @RequestMapping("datasource_combox_by_code")
    @ResponseBody
    public String datasourceComboxByCode(String sourceCode, @RequestParam Map<String, String> param) {
        SqlDatasource sqlDatasource = getByCode(sourceCode);
        // All request parameters, sourceCode included, are passed to pageCombox.
        PageCombox pageCombox = sqlDatasourceService.pageCombox(sqlDatasource.getId(), param);
        return toJson(pageCombox);
    }

    @RequestMapping("datasource_tree_by_code")
    @ResponseBody
    public String datasourceTreeByCode(String sourceCode, String id) {
        SqlDatasource sqlDatasource = getByCode(sourceCode);
        PageTree<?> pageTree = sqlDatasourceService.getPageTreeDatasource(id, sqlDatasource);
        // Only the tree list is serialized, not the PageTree wrapper.
        return JSON.toJSONString(pageTree.getTree());
    }

    @RequestMapping("datasource_check_tree_by_code")
    @ResponseBody
    public String datasourceCheckTreeByCode(String sourceCode, String id, final Integer dsType) {
        SqlDatasource sqlDatasource = getByCode(sourceCode);

        // With the filter below and dsType 3, a branch node's checked property is left out of the
        // JSON while a leaf keeps it. With dsType 1 or 2, both keep it.
        PageTree<?> pageTree = sqlDatasourceService.getPageCheckTreeDatasource(id, sqlDatasource);
        // 数据源类型为1或2时所有节点都带checked属性，否则只有叶子节点带
        PropertyFilter p = new PropertyFilter() {
            @Override
            public boolean apply(Object source, String name, Object value) {
                // fastjson writes a property when apply returns true, so every property other than
                // checked is always written.
                if ("checked".equalsIgnoreCase(name)) {
                    if (dsType.intValue() == 1
                            || dsType.intValue() == 2) {
                        return true;
                    } else {
                        // The node is cast to CommonTree, so the tree must contain CommonTree
                        // objects for the leaf test to work.
                        if (((CommonTree) source).getLeaf()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        };
        System.out.println(JSON.toJSONString(pageTree.getTree(), p));
        return JSON.toJSONString(pageTree.getTree(), p);
    }

    /**
     * 保存
     */
    @RequestMapping("save")
    @ResponseBody
    public String save(@RequestParam Map<String, String> requestMap) {
        // The raw parameter map is converted into a form object, and only its SqlDatasource is
        // saved.
        SqlDatasourceForm sqlDatasourceForm = SqlDatasourceForm.getSqlDatasourceForm(requestMap);
        sqlDatasourceService.save(sqlDatasourceForm.getSqlDatasource());
        return new ViewMsg(1).toString();
    }

    @RequestMapping("name")
    @ResponseBody
    public String name(String id) {
        return new ViewMsg(1, sqlDatasourceService.getById(id).getSourceName()).toString();
    }

    @RequestMapping("sqlvalue")
    @ResponseBody
    public String sqlvalueByField(String fieldId) {
        SqlDatasource sqlDatasource = sqlDatasourceService.getByFieldId(fieldId);
        if (sqlDatasource != null) {
            // A null SQL text is sent as an empty string. A field with no data source gets a plain
            // ViewMsg of code 1 with no text.
            return new ViewMsg(1, sqlDatasource.getSqlValue() == null ? "" : sqlDatasource.getSqlValue()).toString();
        }
        return new ViewMsg(1).toString();
    }

    /**
     * 制定表单获取值
     * 
     * @param fieldId
     * @param param
     * @return
     */
    @RequestMapping("sqlselect")
    @ResponseBody
    public String sqlSelect(String fieldId, @RequestParam Map<String, String> param) {
        FormField formField = formFieldService.getById(fieldId);
        if (formField != null) {
            PageCombox pageCombox = sqlDatasourceService.pageCombox(formField.getDatasourceId(), param);
            return toJson(pageCombox);
        }
        // If the field is not found, this fixed empty result is returned, with totalCount 0 and an
        // empty data array.
        return "{\"totalCount\":0,\"data\":[]}";
    }

    /**
     * 根据sql数据源编号获取值
     * 
     * @param id
     * @param param
     * @return
     */
    @RequestMapping("combox")
    @ResponseBody
    public String combox(String id, @RequestParam Map<String, String> param) {
        // Runs the same combo query as datasourceComboxByCode, but looks the data source up by id
        // and does no existence check here.
        PageCombox pageCombox = sqlDatasourceService.pageCombox(id, param);
        return toJson(pageCombox);
    }

    /** 按编号取sql数据源, 不存在时为 404 */
    private SqlDatasource getByCode(String sourceCode) {
        // The code-based endpoints rely on this method never returning null.
        SqlDatasource sqlDatasource = sqlDatasourceService.getByCode(sourceCode);
        if (sqlDatasource == null) {
            throw new Page404("数据源不存在");
        }
        return sqlDatasource;
    }

}
