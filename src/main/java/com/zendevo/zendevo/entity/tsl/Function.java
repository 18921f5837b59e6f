/*
 * Serializable description of a device-model function: id, name, description, extension settings,
 * input list, output value type and an async flag. Its constructor tags it with mode type 1 from
 * IvyMode, which tells it apart from PropertyValue's 0. The mode classes' parsingTSLMode reads
 * only its name and turns each standard function into a placeholder PropertyValue.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;
import java.util.List;

public  class Function extends IvyMode implements Serializable{
    private String description;// 功能描述
    private Expand expand;
    private String id;// 功能唯一标识符id
    private List<FunctionInput> inputs;// 功能输入变量
    private String name;// 服务名称
    /**
     * Read through isAsync and written through setAsync; it stays false unless set.
     */
    private boolean isAsync;// 是否是异步回调服务
    private ValueType output;// 功能输出变量


    public Function() {
        mode_type = 1;
    }

    public String getDescription() {
        return description;
    }

    public Expand getExpand() {
        return expand;
    }

    public String getId() {
        return id;
    }

    public List<FunctionInput> getInputs() {
        return inputs;
    }

    public String getName() {
        return name;
    }

    public ValueType getOutput() {
        return output;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public void setAsync(boolean isAsync) {
        this.isAsync = isAsync;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpand(Expand expand) {
        this.expand = expand;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputs(List<FunctionInput> inputs) {
        this.inputs = inputs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutput(ValueType output) {
        this.output = output;
    }

}
